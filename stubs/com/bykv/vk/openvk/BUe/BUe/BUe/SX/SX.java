// Stand-in for Pangle's media data-source type SX (used only as a parameter type; carries nothing).
package com.bykv.vk.openvk.BUe.BUe.BUe.SX;

public class SX {
}
