/*
 * Declares an interface with no members, so implementers need no methods.
 */
package com.welravia.mainapp.calendar.view

interface CalendarEventsView
