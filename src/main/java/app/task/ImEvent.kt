/*
 * Empty marker class with no fields: only its type carries meaning.
 */
package app.task

class ImEvent
