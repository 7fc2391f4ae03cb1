/*
 * Wraps one nullable FavLanguage that is set through the constructor.
 */
package com.net.httpworker.entity

class FavAccessToken(var favLanguage: FavLanguage?)
