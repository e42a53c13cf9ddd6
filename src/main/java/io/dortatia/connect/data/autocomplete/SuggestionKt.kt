/*
 * Turns a Suggestion into a DetailedSuggestion by copying its shared fields, dropping name and
 * address and leaving location default.
 */
@file:JvmName("SuggestionKt")

package io.dortatia.connect.data.autocomplete

internal fun Suggestion.toDetailedSuggestion(): DetailedSuggestion = DetailedSuggestion(
    id = id,
    provider = provider,
    types = types,
    type = type,
)
