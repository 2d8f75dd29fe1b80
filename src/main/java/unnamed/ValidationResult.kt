package unnamed

/** Outcome of checking a config: Valid, or Invalid with one message per failed check. */
sealed class ValidationResult {
    object Valid : ValidationResult()

    data class Invalid(val errors: List<String>) : ValidationResult()
}
