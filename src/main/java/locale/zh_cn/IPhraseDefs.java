package locale.zh_cn;

/**
 * Phrase names for single digits and letters.
 */
public interface IPhraseDefs
{
	/**
	 * Indexed by a digit, 0 to 9.
	 */
	public static final String[]	NumberUpTo10Phrases	= { "std_0", "std_1", "std_2", "std_3", "std_4", "std_5", "std_6",
			"std_7", "std_8", "std_9"						};

	/**
	 * Indexed by an upper-case letter minus 'A'.
	 */
	public static final String[]	STD_LETTERS			= { "std_a", "std_b", "std_c", "std_d", "std_e", "std_f", "std_g",
			"std_h", "std_i", "std_j", "std_k", "std_l", "std_m", "std_n", "std_o", "std_p", "std_q", "std_r", "std_s",
			"std_t", "std_u", "std_v", "std_w", "std_x", "std_y", "std_z"	};
}
