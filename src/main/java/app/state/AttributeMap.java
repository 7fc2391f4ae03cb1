/*
 * Holds a mutable attribute HashMap and an optional string tag.
 */
package app.state;

import java.util.HashMap;

public final class AttributeMap
{
	public AttributeMap()
	{
		this.attributes = new HashMap();
		this.tag = null;
	}

	/**
	 * Ignores its argument and leaves both fields null.
	 */
	public AttributeMap(int i)
	{
	}

	public HashMap attributes;
	public String tag;
}
