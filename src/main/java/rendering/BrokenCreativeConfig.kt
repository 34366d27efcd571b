/*
 * Groups an on/off switch, algorithm parameters and a timeout value.
 */
package rendering

class BrokenCreativeConfig(
    val enabled: Boolean,
    val algorithmParams: BrokenCreativeAlgorithmParams,
    val timeout: Long
)
