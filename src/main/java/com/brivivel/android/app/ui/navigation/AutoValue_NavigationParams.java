/*
 * Value type pairing a content type with its params. Both are checked for null at construction, so
 * equals and hashCode use them without further checks. equals accepts any NavigationParams and
 * compares through its accessors. hashCode mixes the two hashes with the multiplier 1000003, so
 * instances with equal type ids and equal params land on the same key in hashed collections.
 */
package com.brivivel.android.app.ui.navigation;

final class AutoValue_NavigationParams<P extends ContentParams> extends NavigationParams<P> {

  private final ContentType<P> contentType;

  private final P contentParams;

  AutoValue_NavigationParams(
      ContentType<P> contentType,
      P contentParams) {
    if (contentType == null) {
      throw new NullPointerException("Null contentType");
    }
    this.contentType = contentType;
    if (contentParams == null) {
      throw new NullPointerException("Null contentParams");
    }
    this.contentParams = contentParams;
  }

  @Override
  public ContentType<P> contentType() {
    return contentType;
  }

  @Override
  public P contentParams() {
    return contentParams;
  }

  @Override
  public String toString() {
    return "NavigationParams{"
        + "contentType=" + contentType + ", "
        + "contentParams=" + contentParams
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof NavigationParams) {
      NavigationParams<?> that = (NavigationParams<?>) o;
      return (this.contentType.equals(that.contentType()))
           && (this.contentParams.equals(that.contentParams()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= contentType.hashCode();
    h *= 1000003;
    h ^= contentParams.hashCode();
    return h;
  }

}
