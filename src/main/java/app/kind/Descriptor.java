/*
 * Describes a named type through its name, nullability, inline flag, kind and annotations, plus
 * indexed elements with names, children, type parameters and required flags.
 */
package app.kind;

import app.http.HttpClientHolder;

import java.util.List;

public interface Descriptor {
	boolean isNullable();

	int indexOfName(String name);

	int getSize();

	String getName(int index);

	List getTypeParameters(int index);

	Descriptor getChild(int index);

	List getAnnotations();

	HttpClientHolder getKind();

	String getFqName();

	boolean isRequired(int index);

	boolean isInline();
}
