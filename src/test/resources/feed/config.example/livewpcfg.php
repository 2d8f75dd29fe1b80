{"wallpaper_cfg": "https://config.example/livewp/wallpaper_cfg.json"}
