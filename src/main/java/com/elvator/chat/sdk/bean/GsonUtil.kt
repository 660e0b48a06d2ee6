package com.elvator.chat.sdk.bean

import com.google.gson.Gson

/** The Gson the message beans are written and read with. */
val gson: Gson = Gson()
