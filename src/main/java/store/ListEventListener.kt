/*
 * ListEventListener is another name for app.store.PayView and adds nothing.
 */
package store

typealias ListEventListener = app.store.PayView
