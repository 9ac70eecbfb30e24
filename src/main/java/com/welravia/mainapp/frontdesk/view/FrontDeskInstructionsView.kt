/*
 * Declares an empty marker interface for the front-desk instructions view.
 */
package com.welravia.mainapp.frontdesk.view

interface FrontDeskInstructionsView
