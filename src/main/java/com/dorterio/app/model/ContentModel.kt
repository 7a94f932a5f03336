package com.dorterio.app.model

/**
 * isBlocked defaults to null, unlike following, so blocked state may be unknown.
 */
data class ContentModel(var id : String ? =null,
                        var fullName : String? =null,
                        var username : String? =null,
                        var pp : String?=null,
                        var following : Boolean? =false,
                        var isBlocked : Boolean? =null,
                        var blockDate : String? =null)
