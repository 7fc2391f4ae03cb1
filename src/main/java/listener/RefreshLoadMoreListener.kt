package listener

/** Pull-to-refresh and load-more callbacks of SmartRefreshLayout. */
typealias RefreshLoadMoreListener = com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
