package com.gs.player.loginfragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.RotaBinding

// Escolha da rota de login: Xtream, PIN ou SV
class RotaFragment : Fragment() {

    private var _binding: RotaBinding? = null
    val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = RotaBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val prefs = requireActivity().getSharedPreferences("GSPlayer", Context.MODE_PRIVATE)

        binding.xtreamCodesApi.setOnClickListener(RouteClickListener(prefs, this, 0))
        binding.pinCodesApi.setOnClickListener(RouteClickListener(prefs, this, 1))
        binding.svCodesApi.setOnClickListener(RouteClickListener(prefs, this, 2))

        binding.xtreamCodesApi.onFocusChangeListener = RotaFocusListener(this, 0)
        binding.pinCodesApi.onFocusChangeListener = RotaFocusListener(this, 1)
        binding.svCodesApi.onFocusChangeListener = RotaFocusListener(this, 2)

        binding.xtreamCodesApi.requestFocus()
    }

    companion object {
        @JvmStatic
        fun onFirstOptionFocusChange(fragment: RotaFragment, view: View, hasFocus: Boolean) {
            scaleOnFocus(view, hasFocus)
        }

        @JvmStatic
        fun onSecondOptionFocusChange(fragment: RotaFragment, view: View, hasFocus: Boolean) {
            scaleOnFocus(view, hasFocus)
        }

        @JvmStatic
        fun onThirdOptionFocusChange(fragment: RotaFragment, view: View, hasFocus: Boolean) {
            scaleOnFocus(view, hasFocus)
        }

        private fun scaleOnFocus(view: View, hasFocus: Boolean) {
            val scale = if (hasFocus) 1.05f else 1.0f
            view.animate().scaleX(scale).scaleY(scale).setDuration(150).start()
        }
    }
}
