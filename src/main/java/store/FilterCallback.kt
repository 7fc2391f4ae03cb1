/*
 * FilterCallback is another name for app.store.DiamondsView and adds nothing.
 */
package store

typealias FilterCallback = app.store.DiamondsView
