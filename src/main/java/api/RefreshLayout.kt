package api

/** SmartRefreshLayout's layout interface, as the refresh callbacks receive it. */
typealias RefreshLayout = com.scwang.smart.refresh.layout.api.RefreshLayout
