/*
 * One-shot strategy with no thread or loop: startScan scans once when ScanConfig.scanEnabled is
 * set, pauseScan stops the device and stopScan does nothing.
 */
package app.scanner.core;

/**
 * 直接触发扫描策略
 *
 */

public class DirectScanStrategy implements ScanStrategy {


    private ScanDevice scanner;

    public DirectScanStrategy(ScanDevice scanner) {
        this.scanner = scanner;
    }

    @Override
    public void stopScan() {

    }

    @Override
    public synchronized void pauseScan() {
        scanner.stop();
    }

    @Override
    public synchronized void startScan() {
        if (ScanConfig.scanEnabled) {
            scanner.scan();
        }
    }

    @Override
    public boolean isScanning() {
        // Always false, so ScanController calls startScan on every scan.
        return false;
    }

}
