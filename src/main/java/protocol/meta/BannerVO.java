package protocol.meta;

/**
 * A banner entry of banner/getBanner.json or guessing/getBanner.json; no screen reads its fields
 * yet.
 */
public class BannerVO {
}
