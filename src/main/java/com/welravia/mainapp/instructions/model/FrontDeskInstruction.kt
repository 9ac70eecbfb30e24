/*
 * Declares an empty front-desk instruction type with no members.
 */
package com.welravia.mainapp.instructions.model

class FrontDeskInstruction
