/*
 * An empty class with no state or behaviour of its own.
 */
package com.welravia.mainapp.requests.presenter

class RepairRequestsPresenter
