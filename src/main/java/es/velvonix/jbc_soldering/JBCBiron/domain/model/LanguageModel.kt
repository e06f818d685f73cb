package es.velvonix.jbc_soldering.JBCBiron.domain.model

// Modelo
data class LanguageModel(
    val code: String,
    val nameResId: Int    // Clave que tendrás en strings.xml
)
