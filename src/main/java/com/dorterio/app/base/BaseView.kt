/*
 * Empty marker interface that BaseActivity implements.
 */
package com.dorterio.app.base

interface BaseView
