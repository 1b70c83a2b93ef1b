// Stand-in for the commercial com.supermap.data GIS SDK, which can't be had; see README.md.
package com.supermap.data;

public enum Unit {
	CENTIMETER(0.01), DECIMETER(0.1), DEGREE(Double.NaN), FOOT(0.3048), INCH(0.0254), KILOMETER(1000), METER(1),
	MILE(1609.344), MILIMETER(0.001), MINUTE(Double.NaN), RADIAN(Double.NaN), SECOND(Double.NaN), YARD(0.9144);

	/** Metres in one unit; NaN for the angular units, which projected coordinates can't take. */
	final double metres;

	Unit(double metres) {
		this.metres = metres;
	}
}
