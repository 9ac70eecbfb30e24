/*
 * Declares an empty marker interface for the event logs view.
 */
package com.welravia.mainapp.eventlogs.view

interface EventLogsView
