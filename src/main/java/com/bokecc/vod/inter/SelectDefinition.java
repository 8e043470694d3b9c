/*
 * Callback giving the chosen definition's label and numeric code.
 */
package com.bokecc.vod.inter;

/**
 * The definition picked in the definition dialog (its label and code).
 */
public interface SelectDefinition {
    void selectedDefinition(String definitionText, int definition);
}
