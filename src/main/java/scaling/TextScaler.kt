package scaling

/** A scaling strategy chosen by ViewUtils.createStrategy. */
interface TextScaler
