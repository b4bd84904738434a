/*
 * Empty abstract base for Decoder implementations, adding no state or behaviour.
 */
package app.barcode.pipeline;

public abstract class AbstractDecoder implements Decoder {
}
