package app.ui.list

/** A row of a list adapter (DataListItem). */
interface ListItem
