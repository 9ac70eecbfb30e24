/*
 * Declares an empty event log type with no members.
 */
package com.welravia.mainapp.eventlog.model

class EventLog
