package caching

/** Type of ViewUtils.cache; nothing in the project stores into it. */
class ResultCache
