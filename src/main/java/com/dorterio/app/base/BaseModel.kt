/*
 * Empty Serializable base type, and BaseRecyclerItemViewModel requires its models to extend it.
 */
package com.dorterio.app.base

import java.io.Serializable

open class BaseModel : Serializable
