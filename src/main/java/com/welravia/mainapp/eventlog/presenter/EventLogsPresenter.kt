/*
 * Declares an empty presenter class with no state or methods.
 */
package com.welravia.mainapp.eventlog.presenter

class EventLogsPresenter
