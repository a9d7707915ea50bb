/*
 * Empty marker interface with no members, usable only as a shared type.
 */
package com.valmevik.dym.data.extra

interface IBubbleMessage
