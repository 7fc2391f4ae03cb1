/*
 * View callbacks for each outcome of a request: loaded data, an empty result, a network error, and
 * completion.
 */
package app.list;

public interface RequestView extends ActivityContract {
	void onDataLoadSuccess(Object data);

	void onEmptyView();

	void onNetError();

	void onRequestFinish();
}
