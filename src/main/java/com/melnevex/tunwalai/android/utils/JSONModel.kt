package com.melnevex.tunwalai.android.utils

/**
 * A model that is sent as a JSON object (see toJSONObject in ModelExtension): the mark of a
 * tracking or request model that is turned into JSON through Gson.
 */
interface JSONModel
