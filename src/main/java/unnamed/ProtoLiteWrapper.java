/*
 * Returns ValueBase's backing message as a ValueContainer, and implements clone by returning
 * duplicate().
 */
package unnamed;

public final class ProtoLiteWrapper extends ValueBase implements Copyable {
  public ProtoLiteWrapper(ValueContainer container) {
    super(container);
  }

  @Override
  public final ValueContainer getBackingMessage() {
    return backingMessage;
  }

  @Override
  public final Object clone() {
    return duplicate();
  }
}
