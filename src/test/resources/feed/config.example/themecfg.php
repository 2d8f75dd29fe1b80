{"version": 3, "themes": [
 {"id": "t1", "name": "Ocean", "package_name": "com.oro.launcher.theme.ocean", "preview_url": "https://storage.example/themes/ocean.png", "download_url": "https://storage.example/themes/ocean.zip", "like_num": 12, "prime": 0, "category": "Nature"},
 {"id": "t2", "name": "Gold", "package_name": "com.oro.launcher.theme.gold", "preview_url": "https://storage.example/themes/gold.png", "download_url": "https://storage.example/themes/gold.zip", "like_num": 40, "prime": 1, "category": "Luxury"}
]}
