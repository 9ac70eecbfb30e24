/*
 * An empty class: it holds no fields, so every instance is alike.
 */
package com.welravia.mainapp.requests.model

class RepairRequest
