package com.dorterio.app.model

import com.google.gson.annotations.SerializedName

data class Reel(
    @SerializedName("owner")
    var owner: Owner?
)
