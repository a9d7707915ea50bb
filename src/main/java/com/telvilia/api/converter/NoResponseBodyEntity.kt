/*
 * Declares an empty class with no fields, methods or state.
 */
package com.telvilia.api.converter

class NoResponseBodyEntity
