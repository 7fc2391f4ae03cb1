/*
 * Supplies a data count and an RxJava Observable for a request.
 */
package app.list;

import io.reactivex.Observable;

public interface RequestSource {
	int getDataCount();

	Observable getRequest();
}
