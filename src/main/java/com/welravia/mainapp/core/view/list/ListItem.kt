/*
 * Declares an empty generic list item type with no members.
 */
package com.welravia.mainapp.core.view.list

class ListItem<T>
