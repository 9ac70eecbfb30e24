/*
 * Declares empty calendar category and event types with no members.
 */
package com.welravia.mainapp.calendar.model

class CalendarCategory

class CalendarEvent
