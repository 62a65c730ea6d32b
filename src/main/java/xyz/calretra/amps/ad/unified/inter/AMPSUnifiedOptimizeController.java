package xyz.calretra.amps.ad.unified.inter;

/**
 * Marks an item whose channel accepts display tuning; the channels of this build take none.
 */
public interface AMPSUnifiedOptimizeController {
}
