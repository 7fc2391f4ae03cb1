package storage

/** Key-value preferences (getString/putString...). */
typealias KeyValueStore = app.account.PreferenceStore
