/*
 * ProductCache names app.store.CurrentProductHolder within the store package.
 */
package store

typealias ProductCache = app.store.CurrentProductHolder
