/*
 * Declares an empty class with no constructor parameters, members or behavior.
 */
package com.lorvator.rateswapper.model

class SwapperRate
