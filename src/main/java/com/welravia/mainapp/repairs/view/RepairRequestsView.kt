/*
 * A member-free interface; any class can implement it without adding methods.
 */
package com.welravia.mainapp.repairs.view

interface RepairRequestsView
