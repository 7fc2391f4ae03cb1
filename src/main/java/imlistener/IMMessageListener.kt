/*
 * Extends MessageListener without adding methods, so only onReceiveMsg is declared.
 */
package imlistener

import listener.MessageListener

interface IMMessageListener : MessageListener
